package unnamed;

public class PatternPoint {

   public float x;
   public float y;
   public int state = 0;
   public int index = 0;
   public float scale = 1.0F;
   
   public PatternPoint() {
      super();
   }

   public PatternPoint(float x, float y) {
      super();
      this.x = x;
      this.y = y;
   }

   public void setScale(float scale) {
      this.scale = scale;
   }

   public float getScale() {
      return scale;
   }

   public float distanceTo(float x, float y) {
      float offsetX = this.x - x;
      float offsetY = this.y - y;
      return (float)Math.sqrt(offsetX * offsetX + offsetY * offsetY);
   }
   
   public float distanceToPoint(PatternPoint p) {
      return distanceTo(p.x, p.y);
   }
   
   public boolean isWithin(float x, float y, float distance) {
      return distanceTo(x, y) < distance;
   }   
}
