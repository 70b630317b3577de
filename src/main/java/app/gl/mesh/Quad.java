/*
 * A Mesh for one square, made of two triangles over four corners from -1 to 1, with texture
 * coordinates covering the whole bitmap. setQuadVertices later replaces only the positions and
 * keeps the indices and texture coordinates.
 */
package app.gl.mesh;

public final class Quad extends Mesh {
   private float size = 1.0F;

   public Quad() {
      this((byte)0);
   }

   public Quad(byte variant) {
      // Triangles (0,1,2) and (1,3,2) both wind counter-clockwise, so Mesh's back-face culling
      // keeps them.
      short[] indices = new short[]{0, 1, 2, 1, 3, 2};
      float[] vertices = new float[]{-this.size, -this.size, 0.0F, this.size, -this.size, 0.0F, -this.size, this.size, 0.0F, this.size, this.size, 0.0F};
      this.setIndices(indices);
      this.setVertices(vertices);
      this.setTexCoords(new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F});
   }

   /**
    * Expects 12 floats in the same corner order, since the indices and texture coordinates are not
    * rebuilt.
    */
   public final void setQuadVertices(float[] vertices) {
      this.setVertices(vertices);
   }
}
