// Part of the replacement back end: talent and job detail (notes/api-c-talent.md).
package backend;

class TalentApi {

    static void register(Backend backend) {
    }
}
