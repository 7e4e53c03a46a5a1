// Stand-in for the Cocos engine's JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge): the engine is not rebuilt,
// so the scripts the shell sends to the game's JavaScript are recorded and printed instead of evaluated.
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Cocos2dxJavascriptJavaBridge {
    /** Every script sent to the engine, in order. */
    public static final List<String> scripts = new CopyOnWriteArrayList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void evalString(String script) {
        scripts.add(script);
        System.out.println("[JS] " + script);
    }
}
