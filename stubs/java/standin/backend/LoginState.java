// Stand-in for the app's backend server: the login area's data, in memory.
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the login routes store besides the users: the picture codes and SMS codes handed out (the stand-in's
 * "SMS" is this store: a test reads the code sent to a phone with {@link #smsCode}), the registration and update
 * settings, the terms, and the login problems reported.
 */
public final class LoginState {
    /** The text of each picture code, by the id the app made up for it. */
    public final Map<String, String> captchas = new HashMap<>();
    /** The SMS code last sent, by "type:phone" (type login, register or reset). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The device each phone last logged in from. */
    public final Map<String, String> devices = new HashMap<>();

    /** 1 = registration asks for an invite code (a user's id). */
    public int isOpenRegInvite;

    /** The newest version published (e.g. "9.0.0"); null = none newer than the installed app. */
    public String appVersion;
    /** Above "2" the update cannot be put off. */
    public String appBuildVersion = "1";
    public String appDes = "修复已知问题，提升稳定性";

    public String agreementTitle = "用户协议";
    public String agreementContent = "<p>欢迎使用本应用。注册或登录即表示您已阅读并同意本协议。</p>"
            + "<p>一、请妥善保管您的账号和密码。</p>"
            + "<p>二、您不得利用本应用发布违法、侵权或骚扰他人的内容。</p>"
            + "<p>三、我们仅在提供服务所必需的范围内收集和使用您的信息。</p>";

    /** The login problems reported: content, images (comma-separated addresses), contact, deviceInfo, account. */
    public final List<Map<String, String>> questions = new ArrayList<>();

    LoginState() {
    }

    /** The SMS code last sent to the phone for the type (login, register or reset), or null. */
    public String smsCode(String type, String phone) {
        return smsCodes.get(type + ":" + phone);
    }
}
