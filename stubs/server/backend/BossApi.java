// Part of the replacement back end: boss screens (notes/api-b-boss.md).
package backend;

class BossApi {

    static void register(Backend backend) {
    }
}
