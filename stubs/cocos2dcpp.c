/* Stand-in for the game's native library libcocos2dcpp.so (the Cocos2d-x engine and the game's
 * C++ scenes). Empty: it only lets MainActivity's System.loadLibrary("cocos2dcpp") succeed on the
 * JVM. */
