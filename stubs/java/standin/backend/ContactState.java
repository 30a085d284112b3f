// Stand-in for the app's backend server: the contact area's data, in memory.
package standin.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the contact routes store besides the users: the customer-service accounts, the subscription accounts with
 * their articles and followers, and the teams users joined through this server.
 */
public final class ContactState {
    /** A subscription account; followedByDefault: every user follows it until they unfollow it. */
    public static final class Subscription {
        public String id;
        public String name;
        public String icon = "";
        public String desc;
        public boolean followedByDefault;
        /** Oldest first. */
        public final List<Article> articles = new ArrayList<>();
        /** userId -> follows (true) or unfollowed (false); users not in it get followedByDefault. */
        public final Map<String, Boolean> follows = new HashMap<>();

        boolean followedBy(String userId) {
            Boolean follows = this.follows.get(userId);
            return follows == null ? followedByDefault : follows;
        }
    }

    /** An article of a subscription account; createTime yyyyMMddHHmmss. */
    public static final class Article {
        public String id;
        public String title;
        public String summary;
        public String author;
        public String imgs = "";
        public String createTime;
        public int isTop;
    }

    /** The userIds of the customer-service accounts. */
    public final Set<String> customers = new LinkedHashSet<>();
    /** id -> subscription, in the order they were made. */
    public final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    /** userId -> the ids of the teams the user joined through this server. */
    public final Map<String, List<String>> joins = new HashMap<>();
    int nextArticleId = 1;
}
