// Stands in for AndEngine's FPSLogger: the games subclass it as their own
// update handler and replace its onUpdate.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public abstract class FPSLogger implements IUpdateHandler {
}
