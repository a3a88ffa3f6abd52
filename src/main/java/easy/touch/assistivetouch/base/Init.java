/*
 * Contract for screens: give a layout id, then set up values, views and actions.
 */
package easy.touch.assistivetouch.base;

public interface Init {
    public int getView();

    public void initValue();

    public void initView();

    public void initAction();
}
