/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.tellarex.laimianmian.openlive.ui;

class EmptyHolder {
}
