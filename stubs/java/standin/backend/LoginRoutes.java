// Stand-in for the app's backend server: the login area's endpoints.
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Login with password or SMS code, registration, password reset, the picture code shown before an SMS is sent,
 * the newest version, the terms and the login problems. A login answers {token, userInfo} and starts a session.
 * A refused registration step says which field was wrong in its code: 1 phone, 2 code, 3 invite code.
 */
final class LoginRoutes {
    static final int PHONE_REFUSED = 1;
    static final int CODE_REFUSED = 2;
    static final int INVITE_REFUSED = 3;

    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(final BackendServer server) {
        final BackendState state = server.state;
        final LoginState login = state.login;

        server.route("login/login", request -> {
            BackendState.User user = state.userByPhone(request.param("phone"));
            if (user == null) {
                return BackendServer.fail(PHONE_REFUSED, "该手机号未注册");
            }
            if (!user.password.equals(request.param("password"))) {
                return BackendServer.fail(CODE_REFUSED, "密码错误");
            }
            return loggedIn(state, user, request.param("deviceId"));
        });
        server.route("login/fastLogin", request -> {
            String phone = request.param("phone");
            BackendState.User user = state.userByPhone(phone);
            if (user == null) {
                return BackendServer.fail(PHONE_REFUSED, "该手机号未注册");
            }
            if (!useSmsCode(login, "login", phone, request.param("code"))) {
                return BackendServer.fail(CODE_REFUSED, "验证码错误");
            }
            return loggedIn(state, user, request.param("deviceId"));
        });

        // the picture code: its text is kept under the id the app made up, the picture shows it
        server.route("frontEnd/getSmsAttach", request -> {
            String text = digits(4);
            login.captchas.put(request.param("ID"), text);
            return new BackendServer.Raw("image/png", picture(text));
        });
        server.route("login/sendSms", request -> {
            String type = request.param("type");
            String phone = request.param("phone");
            String captcha = login.captchas.remove(request.param("captchaId"));
            if (captcha == null || !captcha.equalsIgnoreCase(request.param("captcha"))) {
                return BackendServer.fail(CODE_REFUSED, "图形验证码错误");
            }
            if (!phone.matches("\\d{11}")) {
                return BackendServer.fail(PHONE_REFUSED, "请输入正确的手机号码");
            }
            boolean registered = state.userByPhone(phone) != null;
            if ("register".equals(type) && registered) {
                return BackendServer.fail(PHONE_REFUSED, "该手机号已注册");
            }
            if (!"register".equals(type) && !registered) {
                return BackendServer.fail(PHONE_REFUSED, "该手机号未注册");
            }
            login.smsCodes.put(type + ":" + phone, digits(6));
            return BackendServer.ok(null);
        });

        server.route("login/inviteInfo", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isOpenRegInvite", login.isOpenRegInvite);
            return BackendServer.ok(info);
        });
        server.route("login/verifyCode", request -> {
            Map<String, Object> refused = checkRegistration(state, request);
            return refused != null ? refused : BackendServer.ok(null);
        });
        server.route("login/register", request -> {
            Map<String, Object> refused = checkRegistration(state, request);
            if (refused != null) {
                return refused;
            }
            String phone = request.param("phone");
            String password = request.param("password");
            if (!password.matches("[a-zA-Z0-9]{6,20}")) {
                return BackendServer.fail(CODE_REFUSED, "密码为6-20位字母或数字");
            }
            login.smsCodes.remove("register:" + phone);
            BackendState.User user = state.addUser(phone, password, "用户" + phone.substring(phone.length() - 4));
            BackendState.User inviter = state.userById(request.param("inviteCode"));
            if (inviter != null) {
                Integer count = state.mine.invited.get(inviter.userId);
                state.mine.invited.put(inviter.userId, count == null ? 1 : count + 1);
            }
            return loggedIn(state, user, "");
        });
        server.route("login/resetPassword", request -> {
            String phone = request.param("phone");
            BackendState.User user = state.userByPhone(phone);
            if (user == null) {
                return BackendServer.fail(PHONE_REFUSED, "该手机号未注册");
            }
            if (!request.param("code").equals(login.smsCode("reset", phone))) {
                return BackendServer.fail(CODE_REFUSED, "验证码错误");
            }
            String password = request.param("password");
            if (password.length() < 6 || password.length() > 20) {
                return BackendServer.fail(CODE_REFUSED, "密码为6-20位");
            }
            login.smsCodes.remove("reset:" + phone);
            user.password = password;
            return BackendServer.ok(null);
        });

        server.route("login/checkUpdate", request -> {
            if (login.appVersion == null) {
                return BackendServer.ok(null);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appVersion", login.appVersion);
            info.put("appBuildVersion", login.appBuildVersion);
            info.put("appDes", login.appDes);
            info.put("appUrl", server.url() + "login/app.apk");
            return BackendServer.ok(info);
        });
        // the published version's file: a placeholder that names the version
        server.route("login/app.apk", request -> login.appVersion == null
                ? BackendServer.fail(404, "没有新版本")
                : new BackendServer.Raw("application/vnd.android.package-archive",
                ("stand-in app " + login.appVersion).getBytes(StandardCharsets.UTF_8)));

        server.route("login/agreement", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("title", login.agreementTitle);
            info.put("content", login.agreementContent);
            return BackendServer.ok(info);
        });
        server.route("login/uploadToken", request -> {
            return BackendServer.ok(QiniuRoutes.token(server));
        });
        server.route("login/question", request -> {
            if (request.param("content").isEmpty() || request.param("account").isEmpty()) {
                return BackendServer.fail(1, "请填写问题和账号");
            }
            Map<String, String> question = new LinkedHashMap<>();
            for (String name : new String[]{"content", "images", "contact", "deviceInfo", "account"}) {
                question.put(name, request.param(name));
            }
            login.questions.add(question);
            return BackendServer.ok(null);
        });
    }

    private static Map<String, Object> loggedIn(BackendState state, BackendState.User user, String deviceId) {
        state.login.devices.put(user.phone, deviceId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", state.newSession(user));
        result.put("userInfo", user.info());
        return BackendServer.ok(result);
    }

    /** The checks of both registration steps; null when phone, SMS code and invite code are right. */
    private static Map<String, Object> checkRegistration(BackendState state, BackendServer.Request request) {
        String phone = request.param("phone");
        if (!phone.matches("\\d{11}")) {
            return BackendServer.fail(PHONE_REFUSED, "请输入正确的手机号码");
        }
        if (state.userByPhone(phone) != null) {
            return BackendServer.fail(PHONE_REFUSED, "该手机号已注册");
        }
        if (!request.param("code").equals(state.login.smsCode("register", phone))) {
            return BackendServer.fail(CODE_REFUSED, "验证码错误");
        }
        String inviteCode = request.param("inviteCode");
        if (state.login.isOpenRegInvite == 1 && inviteCode.isEmpty()) {
            return BackendServer.fail(INVITE_REFUSED, "请输入邀请码");
        }
        if (!inviteCode.isEmpty() && state.userById(inviteCode) == null) {
            return BackendServer.fail(INVITE_REFUSED, "邀请码无效");
        }
        return null;
    }

    /** Uses up the SMS code of the type sent to the phone; false when it is not the one sent. */
    private static boolean useSmsCode(LoginState login, String type, String phone, String code) {
        if (code.isEmpty() || !code.equals(login.smsCode(type, phone))) {
            return false;
        }
        login.smsCodes.remove(type + ":" + phone);
        return true;
    }

    private static String digits(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    /** Segments a-g of each digit (bits 0..6: top, top right, bottom right, bottom, bottom left, top left, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The digits drawn as plain bars, so no font is needed. */
    private static byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E88E5));
        for (int i = 0; i < text.length(); i++) {
            int on = SEGMENTS[text.charAt(i) - '0'];
            int x = 6 + 24 * i;
            int[][] bars = {{x, 4, 14, 3}, {x + 13, 4, 3, 16}, {x + 13, 19, 3, 17}, {x, 33, 16, 3},
                    {x, 19, 3, 17}, {x, 4, 3, 16}, {x, 18, 16, 3}};
            for (int s = 0; s < 7; s++) {
                if ((on & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
