// Stand-in for the IM SDK: SystemMessageService on the IM cloud, for the account logged in.
package standin.im;

import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SystemMessageServiceImpl implements SystemMessageService {
    private final ImCloud cloud = ImCloud.get();

    private ImCloud.Box me() {
        return cloud.box(Client.account());
    }

    @Override
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        synchronized (cloud) {
            List<SystemMessage> all = me().systemMessages;
            List<SystemMessage> page = new ArrayList<>();
            for (int i = all.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
                SystemMessage m = all.get(i);
                page.add(new SystemMessage(m.getMessageId(), m.getType(), m.getFromAccount(), m.getTargetId(),
                        m.getContent(), m.getTime(), m.getStatus()));
            }
            return page;
        }
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        synchronized (cloud) {
            return me().systemUnread;
        }
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        synchronized (cloud) {
            me().systemUnread = 0;
        }
        Client.notify(Client.SYSTEM_UNREAD, 0);
    }

    @Override
    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        synchronized (cloud) {
            for (SystemMessage m : me().systemMessages) {
                if (m.getMessageId() == messageId) {
                    m.setStatus(status);
                }
            }
        }
    }

    @Override
    public void deleteSystemMessage(long messageId) {
        synchronized (cloud) {
            Iterator<SystemMessage> it = me().systemMessages.iterator();
            while (it.hasNext()) {
                if (it.next().getMessageId() == messageId) {
                    it.remove();
                }
            }
        }
    }
}
