// Stand-in for the shop server that the app calls: the endpoints of cart, checkout, payment, balance and top-up.
package mallserver;

class CartApi {
    static void register(MallServer s) {
    }
}
