package unnamed;

public interface LockEventListener {
   public abstract void onEvent();

   public abstract void onTextEvent(String text);
}
