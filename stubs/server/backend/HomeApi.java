// Part of the replacement back end: home feed, lists and the mine tab (notes/api-d-home.md).
package backend;

class HomeApi {

    static void register(Backend backend) {
    }
}
