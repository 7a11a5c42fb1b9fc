// Stand-in backend: the shop centre (store card, profile update, logo upload, messages, feedback, customer service, version check, web pages).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopRoutes {
    static final String[] PAGES = {"sellerProtocols", "商家服务协议", "userProtocols", "用户服务协议",
            "intellectualProperty", "知识产权声明", "aboutUs", "关于我们", "FAQ", "常见问题"};

    public static class Update {
        public String storeId, address, storeImageIndexUrl, businessPhone, storeLogoUrl, storeName, adcode, streetId;
        public List<String> labelsId, storeTypeIds;
    }

    public static void register(final Backend b) {
        final State st = b.state;
        final ShopState shop = st.area(ShopState.class);
        for (int i = 0; i < PAGES.length; i += 2) {
            b.putFile(PAGES[i] + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + PAGES[i + 1]
                    + "</title></head><body><h1>" + PAGES[i + 1] + "</h1><p>本页由平台提供，内容以平台公布为准。</p></body></html>")
                    .getBytes(Backend.UTF8));
        }
        b.on("GET", "api/storecenter/getStoreCenter", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            State.User u = st.user(r.userId());
            StaffRoutes.Member m = st.area(StaffRoutes.Staff.class).member(s.id, u.id);
            return Backend.obj("id", s.id, "storeName", s.reg.storeName, "imageIndex", s.indexImage, "imageIcon", s.logoUrl,
                    "userName", u.name, "userPhone", u.phone, "staffName", m == null ? u.name : m.name,
                    "roleName", StaffRoutes.role(m == null ? StaffRoutes.ROLES[0][0] : m.roleId)[1],
                    "storeMoney", MoneyRoutes.balance(b, s.id).toPlainString(), "authorizationWX", MoneyRoutes.wxAuthorized(b, s.id));
        });
        b.on("POST", "api/storecenter/updateStoreInfo", r -> {
            State.Store s = StoreRoutes.owned(b, r);
            Update u = r.body(Update.class);
            Backend.need(u.storeName, "请输入店铺");
            Backend.need(u.address, "请输入详细地址");
            Backend.need(u.businessPhone, "请输入营业电话");
            StoreRoutes.check(u.storeTypeIds != null && !u.storeTypeIds.isEmpty(), "请至少选择一种类型");
            for (String id : u.storeTypeIds) {
                StoreRoutes.check(st.type(id) != null, "经营类型不存在: " + id);
            }
            List<String> labels = u.labelsId == null ? new ArrayList<String>() : u.labelsId;
            for (String id : labels) {
                StoreRoutes.check(st.label(id) != null, "标签不存在: " + id);
            }
            StoreRoutes.check(!st.region(u.adcode).equals(u.adcode), "所属区域不存在");
            StoreRoutes.check(Backend.empty(u.streetId) || st.streetName(u.streetId) != null, "商圈不存在");
            s.reg.storeName = u.storeName;
            s.reg.detailedAddress = u.address;
            s.reg.adcode = u.adcode;
            s.reg.streetCircleId = u.streetId;
            s.reg.storeTypeId = new ArrayList<>(u.storeTypeIds);
            s.reg.labelIds = new ArrayList<>(labels);
            s.businessPhone = u.businessPhone;
            s.logoUrl = u.storeLogoUrl;
            s.indexImage = Backend.empty(u.storeImageIndexUrl) ? s.indexImage : u.storeImageIndexUrl;
            return StoreRoutes.details(st, s);
        });
        b.on("POST", "api/image/uploadOne", r -> {
            r.userId();
            return b.saveFile(r, CommonRoutes.one(r, "imageFile"));
        });
        b.on("GET", "api/storeMessage/find", r -> Backend.page(shop.messages(StoreRoutes.owned(b, r).id), r));
        b.on("POST", "api/question/add", r -> {
            String store = StoreRoutes.owned(b, r).id;
            shop.addFeedback(store, r.userId(), Backend.need(r.q("description"), "请输入意见反馈"));
            return "反馈成功";
        });
        b.on("GET", "api/platform/telephone", r -> {
            r.userId();
            return ShopState.SERVICE_PHONE;
        });
        b.on("GET", "api/versionUpdate/findNew", r -> {
            r.userId();
            return shop.release();
        });
    }
}
