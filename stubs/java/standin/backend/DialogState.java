// Stand-in for the app's backend server: the dialogs' data, in memory (the chat red packets they open).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the dialog routes store besides the users: the scanner page's address and the red packets
 * sent in chats. A packet belongs to the chat area's data; it is kept here until the chat routes
 * keep their own, and they add theirs with addRedPacket.
 */
public final class DialogState {
    /** The scanner page (扫一扫) answered by dialog/scanConfig, below the server's own address. */
    public String scanPage = "static/scan.html";

    /**
     * A red packet sent in a chat, shared out until no share is left. type: "P2P" or "TEAM" plain
     * packets, "SL" mine clearance, "JQ" no-grab, "NN" niu-niu, "JL" solitaire.
     */
    public static final class RedPacket {
        public String id;
        public String type;
        public String senderId;
        public BigDecimal total;
        public int count;
        /** The mine digits of an "SL" or "JQ" packet, e.g. "3" or "3,7". */
        public String mines = "";
        /** The shares not taken yet, in the order they go out. */
        public final List<BigDecimal> shares = new ArrayList<>();
        /** Who took a share, in order: user id and money. */
        public final Map<String, BigDecimal> openers = new LinkedHashMap<>();
    }

    public final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    private int nextRedPacketId = 1;

    /**
     * A packet of the sender: the total leaves the sender's balance and is cut into count shares
     * of at least 0.01 each (the same cut for the same id). Null when the count is below 1, the
     * total is below one cent a share, or the sender's balance is short.
     */
    public RedPacket addRedPacket(BackendState.User sender, String type, BigDecimal total, int count, String mines) {
        long cents = total.movePointRight(2).longValue();
        if (count < 1 || cents < count || sender.balance.compareTo(total) < 0) {
            return null;
        }
        RedPacket packet = new RedPacket();
        packet.id = "rp" + nextRedPacketId++;
        packet.type = type;
        packet.senderId = sender.userId;
        packet.total = BigDecimal.valueOf(cents, 2);
        packet.count = count;
        packet.mines = mines == null ? "" : mines;
        Random random = new Random(packet.id.hashCode());
        long left = cents;
        for (int i = count; i > 1; i--) {
            // at most twice the average of what is left, and a cent kept for each later share
            long max = Math.min(left - (i - 1), Math.max(1, 2 * left / i));
            long share = 1 + (long) (random.nextDouble() * max);
            share = Math.min(share, max);
            packet.shares.add(BigDecimal.valueOf(share, 2));
            left -= share;
        }
        packet.shares.add(BigDecimal.valueOf(left, 2));
        sender.balance = sender.balance.subtract(packet.total);
        redPackets.put(packet.id, packet);
        return packet;
    }

    /** The last digit of an amount in cents: the point the game packets play on. */
    public static int point(BigDecimal money) {
        return (int) (money.movePointRight(2).longValue() % 10);
    }

    /** Whether a share hits a mine of the packet: its point is one of the packet's mine digits. */
    public static boolean hitsMine(RedPacket packet, BigDecimal share) {
        if (!"SL".equals(packet.type) && !"JQ".equals(packet.type)) {
            return false;
        }
        for (String mine : packet.mines.split(",")) {
            if (mine.trim().equals(String.valueOf(point(share)))) {
                return true;
            }
        }
        return false;
    }
}
