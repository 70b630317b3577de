/*
 * Fixed-function OpenGL ES 1.x geometry holder that stores indices, positions and texture
 * coordinates in direct native-order buffers, with at most one bitmap texture. Subclasses fill the
 * buffers through the protected setters. setTexture only records the bitmap and marks it dirty;
 * the GL work happens on the next draw on the GL thread. The first upload creates the texture and
 * its coordinates, and later uploads replace pixels in place. draw renders indexed triangles with
 * back faces culled and restores the enable state it changed.
 */
package app.gl.mesh;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Mesh {
   private FloatBuffer vertexBuffer = null;
   private ShortBuffer indexBuffer = null;
   /**
    * Stays -1 until a texture is generated; the > 0 checks treat it as absent, since GL never
    * returns name 0.
    */
   private int textureId = -1;
   private Bitmap texture;
   private float texU0;
   private float texV0;
   private float texU1;
   private float texV1;
   private boolean textureDirty = false;
   /**
    * Stays -1 until setIndices runs, so draw requires that call first.
    */
   private int indexCount = -1;
   /**
    * Defaults to opaque white so that GL's default modulate mode shows the texture unchanged.
    */
   private final float[] color = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
   private FloatBuffer colorBuffer = null;
   private FloatBuffer texCoordBuffer;
   public float posX = 0.0F;
   public float posY = 0.0F;
   public float posZ = 0.0F;
   public float rotX = 0.0F;
   public float rotY = 0.0F;
   public float rotZ = 0.0F;

   /**
    * u1 and v1 are the far texture corner; the near corner is always 0,0. The coordinates are
    * built only on the first upload, so later changes to u1 or v1 do not move them.
    */
   public final void setTexture(Bitmap bitmap, float u1, float v1) {
      this.texture = bitmap;
      this.texU0 = 0.0F;
      this.texV0 = 0.0F;
      this.texU1 = u1;
      this.texV1 = v1;
      this.textureDirty = true;
   }

   public final void draw(GL10 gl) {
      gl.glPushMatrix();
      gl.glLoadIdentity();
      // Places the geometry 2.4 units in front of the perspective camera that SceneRenderer sets
      // up.
      gl.glTranslatef(0.0F, 0.0F, -2.4F);
      gl.glFrontFace(GL10.GL_CCW);
      // With CCW fronts, every triangle must wind counter-clockwise as seen by the viewer, or it
      // is culled.
      gl.glEnable(GL10.GL_CULL_FACE);
      gl.glCullFace(GL10.GL_BACK);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);
      gl.glColor4f(this.color[0], this.color[1], this.color[2], this.color[3]);
      if (this.colorBuffer != null) {
         gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
         gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colorBuffer);
      }

      int[] textureIds;
      if (this.textureDirty) {
         // Reuse the existing texture if present, otherwise create it
         if (this.textureId > 0 && this.texture != null) {
            // Binds this mesh's texture first; another mesh may have bound its own since.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
            // Writes pixels starting at 0,0, so the new bitmap must fit within the texture's
            // original size.
            GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, this.texture);
         } else if (this.texture != null) {
            // Corner order bottom-left, bottom-right, top-left, top-right; bitmap row 0 is the
            // top, so v0 = 0 goes on the top vertices.
            this.setTexCoords(new float[]{this.texU0, this.texV1, this.texU1, this.texV1, this.texU0, this.texV0, this.texU1, this.texV0});
            textureIds = new int[1];
            gl.glGenTextures(1, textureIds, 0);
            this.textureId = textureIds[0];
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Clamping stops the edges from sampling wrapped texels from the opposite side.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.texture, 0);
         }

         // Cleared even when texture is null, so nothing is uploaded until setTexture is called
         // again.
         this.textureDirty = false;
      }

      // Texturing is turned on only when both a texture and coordinates exist; otherwise the mesh
      // draws in the flat color.
      if (this.textureId > 0 && this.texCoordBuffer != null) {
         gl.glEnable(GL10.GL_TEXTURE_2D);
         gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
         gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
      }

      // Draws indexCount/3 triangles, for example 6 indices give 2 triangles for Quad.
      gl.glDrawElements(GL10.GL_TRIANGLES, this.indexCount, GL10.GL_UNSIGNED_SHORT, this.indexBuffer);
      gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
      if (this.textureId > 0 && this.texCoordBuffer != null) {
         gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
         gl.glDisable(GL10.GL_TEXTURE_2D);
      }

      gl.glDisable(GL10.GL_CULL_FACE);
      gl.glPopMatrix();
   }

   protected final void setIndices(short[] indices) {
      // Two bytes per short in native order; position(0) rewinds after the put so GL reads from
      // the start.
      ByteBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2);
      buffer.order(ByteOrder.nativeOrder());
      this.indexBuffer = buffer.asShortBuffer();
      this.indexBuffer.put(indices);
      this.indexBuffer.position(0);
      this.indexCount = indices.length;
   }

   protected final void setVertices(float[] vertices) {
      // Four bytes per float; rewound for the same reason as the index buffer.
      ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
      buffer.order(ByteOrder.nativeOrder());
      this.vertexBuffer = buffer.asFloatBuffer();
      this.vertexBuffer.put(vertices);
      this.vertexBuffer.position(0);
   }

   protected final void setTexCoords(float[] texCoords) {
      ByteBuffer buffer = ByteBuffer.allocateDirect(texCoords.length * 4);
      buffer.order(ByteOrder.nativeOrder());
      this.texCoordBuffer = buffer.asFloatBuffer();
      this.texCoordBuffer.put(texCoords);
      this.texCoordBuffer.position(0);
   }
}
