// Stands in for AndEngine's VertexBufferObjectManager: it would hold the GPU's
// vertex buffers; nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
