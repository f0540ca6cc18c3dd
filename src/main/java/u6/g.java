package u6;

import java.io.IOException;

// 接口回调
public interface g {

    /**
     * A failure arrives as an IOException together with the request it belongs to.
     */
    void onFailure(f_2 request, IOException exception);

    void onResponse(f_2 request, m0_2 response);
}
