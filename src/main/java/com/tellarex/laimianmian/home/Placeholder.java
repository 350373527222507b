/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tellarex.laimianmian.home;

class Placeholder {
}
