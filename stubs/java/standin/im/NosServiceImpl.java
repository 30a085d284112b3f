// Stand-in for the IM SDK: NosService, with the app's files dir as the file store.
package standin.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

final class NosServiceImpl implements NosService {
    /** Copies the file into the store and answers the copy's file URL. */
    @Override
    public AbortableFuture<String> upload(File file, String mimeType) {
        File dir = Client.context != null ? new File(Client.context.getFilesDir(), "nos")
                : new File(System.getProperty("java.io.tmpdir"), "nos");
        File copy = new File(dir, UUID.randomUUID().toString().replace("-", "") + "_" + file.getName());
        try {
            dir.mkdirs();
            Files.copy(file.toPath(), copy.toPath());
        } catch (IOException e) {
            return Result.error(e);
        }
        return Result.ok("file://" + copy.getAbsolutePath());
    }
}
