package com.umeng.common.net;

/**
 * Stand-in for a class of the outside analytics SDK that h.java holds one instance of; nothing
 * calls a member of it.
 */
class e {
}
