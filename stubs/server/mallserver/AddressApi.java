// Stand-in for the shop server that the app calls: the endpoints of addresses and the points mall.
package mallserver;

class AddressApi {
    static void register(MallServer s) {
    }
}
