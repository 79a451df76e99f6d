/*
 * Declares an empty package-private class f with no members.
 */
package com.umeng.common.net;

class f {
}
