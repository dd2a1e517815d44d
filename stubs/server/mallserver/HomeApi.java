// Stand-in for the shop server that the app calls: the endpoints of the home tab and the mine tab.
package mallserver;

class HomeApi {
    static void register(MallServer s) {
    }
}
