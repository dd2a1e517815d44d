// Stand-in for the shop server that the app calls: the endpoints of goods detail, specs, shops, questions, footprint, favourites, coupons.
package mallserver;

class GoodsApi {
    static void register(MallServer s) {
    }
}
