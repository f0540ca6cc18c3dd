// Stand-in for CameraX (androidx.camera.core.ImageInfo): a frame's metadata.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
