// Stand-in for the app's backend server: what the app asks while it starts.
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(final BackendServer server) {
        // splash info: the picture shown behind the countdown
        server.route("splash", request -> BackendServer.ok(
                Collections.singletonMap("imageUrl", server.url() + "static/splash.png")));
        // server switches read by MainActivity and the login screen
        server.route("testData", request -> {
            java.util.Map<String, Object> switches = new java.util.LinkedHashMap<>();
            switches.put("hrdbtest", server.state.hrdbtest);
            switches.put("loadLoginSwitch", server.state.loadLoginSwitch);
            return switches;
        });
        server.route("static/splash.png", request -> new BackendServer.Raw("image/png", splashPicture()));
        // the adverts of one place
        server.route("main/banners", request -> {
            java.util.List<String> urls = server.state.banners.get(request.param("type"));
            java.util.List<Object> banners = new java.util.ArrayList<>();
            if (urls != null) {
                for (String url : urls) {
                    banners.add(Collections.singletonMap("imageUrl", url.replace("{server}", server.url())));
                }
            }
            return BackendServer.ok(banners);
        });
    }

    /** A plain placeholder: one solid shape on the app's colour. */
    private static byte[] splashPicture() throws java.io.IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRect(0, 0, 360, 640);
        g.setColor(Color.WHITE);
        g.fillOval(130, 220, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
