/*
 * Packs many navigation and formatting callbacks into one function type, with the integer kind
 * chosen at construction deciding what invoke does. Each branch casts its argument to the type
 * that branch expects, so pairing a kind with the wrong argument throws ClassCastException.
 * Branches that call popUpTo pass a fresh instance as the PopUpToBuilder lambda. That inner
 * instance runs against the builder and lands in a branch setting inclusive. Other kinds configure
 * nav argument types and defaults, return a brand id or format a byte.
 */
package app.launch

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import com.weather.react.data.model.AltaTro

/** Navigation builder callbacks; [kind] selects which one runs. */
class NavGraphAction : (Any?) -> Any {
    val kind: Int
    public constructor(kind: Int) { this.kind = kind }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Kinds 0, 1, 2 and 13 differ only in which inner kind they pass, and every inner kind
            // reached sets inclusive = true.
            0 -> {
                (arg as NavOptionsBuilder).popUpTo(0, NavGraphAction(4) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            1 -> {
                (arg as NavOptionsBuilder).popUpTo(0, NavGraphAction(3) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            2 -> {
                (arg as NavOptionsBuilder).popUpTo(0, NavGraphAction(5) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            3, 4, 5 -> {
                (arg as PopUpToBuilder).inclusive = true
                return Unit
            }
            6 -> {
                // Only checks the type: a non-String throws, anything else yields Unit.
                arg as String
                return Unit
            }
            7 -> {
                val brand = arg as AltaTro
                return brand.id
            }
            8 -> {
                val value = arg as Byte
                // Formats as two lowercase hex digits, with negatives taken as unsigned: 10 gives
                // "0a", -1 gives "ff".
                return String.format("%02x", value)
            }
            9 -> {
                (arg as NavOptionsBuilder).popUpTo("login", NavGraphAction(10) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            10, 12, 14 -> {
                (arg as PopUpToBuilder).inclusive = true
                return Unit
            }
            11 -> {
                (arg as NavOptionsBuilder).popUpTo("onboarding", NavGraphAction(12) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            13 -> {
                (arg as NavOptionsBuilder).popUpTo(0, NavGraphAction(14) as (PopUpToBuilder.() -> Unit))
                return Unit
            }
            // A default makes the argument optional: routes that omit it receive "" (or false
            // below).
            22, 27 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                return Unit
            }
            23 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.BoolType
                builder.defaultValue = false
                return Unit
            }
            else -> {
                (arg as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
        }
    }
}
