/*
 * Part of the stub server (see StubServer): what every area shares — picture uploads.
 */
package longevity.server;

import com.google.gson.JsonArray;

import cn.com.zalvara.Longevity.config.Config;

final class CoreApi {

    private CoreApi() {
    }

    static void register(StubServer s) {
        // UPLOAD_IMG: the saved pictures' paths (the app puts DOMAN in front)
        s.on(path(Config.UPLOAD_IMG), req -> {
            if (req.files.isEmpty()) {
                return StubServer.fail("请选择图片");
            }
            JsonArray paths = new JsonArray();
            req.files.forEach(paths::add);
            return StubServer.ok(paths);
        });
    }

    /** The path part of one of Config's URLs. */
    static String path(String url) {
        return url.substring(url.indexOf("/", url.indexOf("//") + 2));
    }
}
