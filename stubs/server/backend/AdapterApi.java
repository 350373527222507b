// Part of the replacement back end: list rows, interviews and messages (notes/api-e-adapter.md).
package backend;

class AdapterApi {

    static void register(Backend backend) {
    }
}
