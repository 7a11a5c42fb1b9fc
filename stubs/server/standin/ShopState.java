// Stand-in backend: the shop centre's state (store messages, feedback, the published app version).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopState {
    public static final String SERVICE_PHONE = "400-800-6688";
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>(), feedback = new HashMap<>();
    private int version = 1;
    private String remark = "首个版本";

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> map, String storeId) {
        List<Map<String, Object>> list = map.get(storeId);
        if (list == null) {
            map.put(storeId, list = new ArrayList<>());
        }
        return list;
    }

    /** The platform sends the store a message; the newest is listed first. */
    public synchronized void notice(String storeId, String title, String content) {
        List<Map<String, Object>> list = of(messages, storeId);
        list.add(0, Backend.obj("id", storeId + "-" + (list.size() + 1), "msgTitle", title, "msgContent", content,
                "senderName", "平台客服", "senderId", "0", "time", now(), "msgState", false));
    }

    public synchronized List<Map<String, Object>> messages(String storeId) {
        return new ArrayList<>(of(messages, storeId));
    }

    public synchronized void addFeedback(String storeId, String userId, String text) {
        of(feedback, storeId).add(Backend.obj("description", text, "userId", userId, "time", now()));
        notice(storeId, "意见反馈", "已收到您的反馈：" + text);
    }

    public synchronized List<Map<String, Object>> feedback(String storeId) {
        return new ArrayList<>(of(feedback, storeId));
    }

    /** The platform publishes a new app release. */
    public synchronized void publish(int number, String note) {
        version = number;
        remark = note;
    }

    synchronized Map<String, Object> release() {
        return Backend.obj("number", version, "remark", remark);
    }
}
