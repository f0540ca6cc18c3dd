/*
 * Downscales a bitmap to a quarter of its width and height and blurs it twice with the
 * RenderScript intrinsic blur at radius 25, returning the smaller blurred bitmap. If any
 * RenderScript step throws, it releases whatever was created and instead draws the scaled bitmap
 * nine times at small offsets onto a new bitmap of the same reduced size. Radius and scale are
 * fixed locals, and cacheKey encodes the same values.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(private val context: Context) : Transformation {
    
    /**
     * The key repeats the fixed radius and scale, so changing either value without updating it
     * lets cached results from the old settings be reused.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-25.0-4.0"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val radius = 25.0f
        val scale = 4.0f
        
        // 按比例缩小
        val width = (input.width / scale).toInt()
        // For example, 1000x800 becomes 250x200; an input under 4 px on a side gives a zero
        // dimension, which createScaledBitmap rejects before the try, so that exception reaches
        // the caller.
        val height = (input.height / scale).toInt()
        
        // 创建缩小的位图
        val scaledBitmap = Bitmap.createScaledBitmap(input, width, height, false)
        val blurredBitmap = Bitmap.createBitmap(scaledBitmap.width, scaledBitmap.height, Bitmap.Config.ARGB_8888)
        
        // These are declared nullable outside the try so the catch can destroy whatever was
        // created before a failure.
        var rs: RenderScript? = null
        var blurScript: ScriptIntrinsicBlur? = null
        var inputAllocation: Allocation? = null
        var output: Allocation? = null
        var input2: Allocation? = null
        var output2: Allocation? = null
        try {
            // 使用 Android 原生的 RenderScript
            rs = RenderScript.create(context)
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            
            // 创建输入和输出分配
            inputAllocation = Allocation.createFromBitmap(rs, scaledBitmap)
            output = Allocation.createFromBitmap(rs, blurredBitmap)
            
            // 设置模糊半径
            blurScript.setRadius(radius)
            
            // 执行模糊
            blurScript.setInput(inputAllocation)
            blurScript.forEach(output)
            
            // 将结果复制回位图
            output.copyTo(blurredBitmap)
            inputAllocation.destroy()
            output.destroy()
            
            // 二次模糊
            input2 = Allocation.createFromBitmap(rs, blurredBitmap)
            output2 = Allocation.createFromBitmap(rs, blurredBitmap)
            blurScript.setInput(input2)
            blurScript.forEach(output2)
            output2.copyTo(blurredBitmap)
            
            // 清理资源
            input2.destroy()
            output2.destroy()
            blurScript.destroy()
            rs.destroy()
            
            // 缩小的位图与输入不同时回收它，返回缩小尺寸的模糊结果
            return if (scaledBitmap != input) {
                scaledBitmap.recycle()
                blurredBitmap
            } else {
                blurredBitmap
            }
        } catch (e: Exception) {
            // RenderScript 失败，使用简单的模糊算法
            e.printStackTrace()
            // Each destroy runs in its own runCatching so one failure does not skip the rest.
            listOf(input2, output2, inputAllocation, output, blurScript).forEach { runCatching { it?.destroy() } }
            runCatching { rs?.destroy() }
            
            val fallbackBitmap = Bitmap.createBitmap(scaledBitmap.width, scaledBitmap.height, Bitmap.Config.ARGB_8888)
            val paint = Paint().apply {
                isAntiAlias = true
                alpha = 150
            }
            val canvas = Canvas(fallbackBitmap)
            
            // 绘制多次以模拟模糊效果
            for (i in 0..8) {
                canvas.drawBitmap(scaledBitmap, i * 0.5f, i * 0.5f, paint)
            }
            
            return fallbackBitmap
        }
    }
}
