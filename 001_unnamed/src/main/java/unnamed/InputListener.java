package unnamed;

public interface InputListener {

   public void onInput(String pattern);

}
