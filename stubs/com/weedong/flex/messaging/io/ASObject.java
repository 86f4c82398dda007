// Stand-in for com.weedong.flex.messaging.io.ASObject (the game's AMF client library): an
// ActionScript object of an AMF answer, read as a map of its properties.
package com.weedong.flex.messaging.io;

import java.util.HashMap;

public class ASObject extends HashMap<String, Object> {
}
