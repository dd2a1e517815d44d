// Stand-in for the shop server that the app calls: the endpoints of orders, order detail, after-sale, proxy purchase.
package mallserver;

class OrderApi {
    static void register(MallServer s) {
    }
}
