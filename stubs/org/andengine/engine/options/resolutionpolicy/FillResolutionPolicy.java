// Stands in for AndEngine's FillResolutionPolicy: the camera fills the whole view
// (the Engine scales touches by camera size over view size).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
