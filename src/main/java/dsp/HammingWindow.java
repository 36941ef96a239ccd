/*
 * Precomputes a Hamming window of 2*radius+1 weights, each scaled by 1/size, and allocates a
 * scratch array of the same size.
 */
package dsp;

public final class HammingWindow {
   public final int size;
   public final int radius;
   public final float[] window;
   public final float[] scratch;

   public HammingWindow(int radius) {
      this.radius = radius;
      this.size = this.radius * 2 + 1;
      this.window = new float[this.size];
      this.scratch = new float[this.size];

      for(int i = 0; i < this.size; ++i) {
         this.window[i] = 1.0F / (float)this.size;
         float[] weights = this.window;
         // With radius 0 the size is 1, so the cosine argument is 0/0 and the single weight
         // becomes NaN.
         weights[i] *= (float)(0.54D - Math.cos((double)i * 2.0D * 3.141592653589793D / (double)(this.size - 1)) * 0.46D);
      }

   }
}
