// Stand-in for the shop server that the app calls: the endpoints of categories, search, new goods, flash sale, specials, promotions, messages.
package mallserver;

class BrowseApi {
    static void register(MallServer s) {
    }
}
