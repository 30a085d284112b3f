// Stand-in for the app's backend server: the endpoints the dialogs call themselves.
package standin.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.backend.BackendServer.escape;
import static standin.backend.BackendServer.notLoggedIn;

final class DialogRoutes {
    private DialogRoutes() {
    }

    static void register(final BackendServer server) {
        final BackendState state = server.state;
        final DialogState dialog = state.dialog;

        // 扫一扫: the address of the scanner page
        server.route("dialog/scanConfig", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            return BackendServer.ok(server.url() + dialog.scanPage);
        });
        server.route("static/scan.html", request -> new BackendServer.Raw("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>扫一扫</title></head><body><h3>扫一扫</h3>"
                        + "<p>用户 " + escape(request.param("userId")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));

        // opening a chat red packet: the next share goes to the caller; a share that hits a mine
        // of an "SL"/"JQ" packet costs the opener the packet's total, paid to the sender
        server.route("dialog/openRedPacket", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            // expired packets are refunded and finished game rounds settled before the share is handed out
            ChatRoutes.settleRedPackets(state);
            DialogState.RedPacket packet = dialog.redPackets.get(request.param("rpId"));
            if (packet == null) {
                return BackendServer.fail(1, "红包不存在");
            }
            if (packet.openers.containsKey(user.userId)) {
                return BackendServer.fail(2, "你已经领取过该红包");
            }
            if (packet.shares.isEmpty()) {
                return BackendServer.fail(3, "手慢了，红包派完了");
            }
            BigDecimal share = packet.shares.remove(0);
            packet.openers.put(user.userId, share);
            user.balance = user.balance.add(share);
            boolean mine = DialogState.hitsMine(packet, share);
            if (mine) {
                BackendState.User sender = state.userById(packet.senderId);
                user.balance = user.balance.subtract(packet.total);
                if (sender != null) {
                    sender.balance = sender.balance.add(packet.total);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uuid", packet.id);
            result.put("money", share.toPlainString());
            result.put("point", DialogState.point(share));
            result.put("redpMine", mine);
            ChatRoutes.settleRedPackets(state);
            return BackendServer.ok(result);
        });
    }
}
