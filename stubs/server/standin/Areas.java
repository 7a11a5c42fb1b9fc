// Stand-in backend: the route areas the server registers (add one line per new area).
package standin;

class Areas {
    static void register(Backend b) {
        LoginRoutes.register(b);
        CommonRoutes.register(b);
        StoreRoutes.register(b);
        StaffRoutes.register(b);
        CircleRoutes.register(b);
        FriendRoutes.register(b);
        ShopRoutes.register(b);
        HomeRoutes.register(b);
        GoodsRoutes.register(b);
        SaleRoutes.register(b);
        OrderRoutes.register(b);
        PromotionRoutes.register(b);
        CustomerRoutes.register(b);
        MoneyRoutes.register(b);
        FigureRoutes.register(b);
    }
}
