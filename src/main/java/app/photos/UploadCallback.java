/*
 * Runs after a photo upload completes: it writes a success line to standard output, then asks
 * photoService to fetch photos again using the service's own page size.
 */
package app.photos;

import com.weather.react.services.PhotoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UploadCallback implements Function1 {
    public final int id;
    /**
     * Chooses the status argument: true requests "approved" photos, and false passes null.
     */
    public final boolean verified;
    public final PhotoService photoService;

    public UploadCallback(
        boolean verified,
        PhotoService photoService,
        int id
    ) {
        this.id = id;
        this.verified = verified;
        this.photoService = photoService;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every id takes the same steps, so the value of id does not change the result.
        switch (this.id) {
            case 0: {
                System.out.println((Object) "✅ 照片上传成功");
                String status = this.verified ? "approved" : null;
                PhotoService service = this.photoService;
                // Passes null as the second argument and true as the last, and reads pageSize from
                // the same service, so the request size follows that service's setting.
                service.fetchPhotos(status, null, service.pageSize, true);
                return Unit.INSTANCE;
            }
            default: {
                System.out.println((Object) "✅ 照片上传成功");
                String status = this.verified ? "approved" : null;
                PhotoService service = this.photoService;
                service.fetchPhotos(status, null, service.pageSize, true);
                return Unit.INSTANCE;
            }
        }
    }
}
