// Stand-in for the shop server that the app calls: the endpoints of account (register, SMS codes, phone change, pay password, profile).
package mallserver;

class AccountApi {
    static void register(MallServer s) {
    }
}
