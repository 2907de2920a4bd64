/**
 * Runs one of the scene's loading tasks on its own thread, chosen by the
 * scene's load type.
 */
final class SceneThread implements Runnable {

    /** Scene corresponding to this thread. */
    private final MenuScreen2 scene;

    /** Inner thread. */
    private Thread thread;

    /**
     * Creates and starts a new thread for the given scene.
     * 
     * @param scene to manage this thread.
     */
    public SceneThread(MenuScreen2 scene) {
        this.scene = scene;
        this.thread = null;

        // Creates the inner thread
        thread = new Thread(this);

        // Starts the inner thread
        thread.start();
    }

    // Implementation of the Runnable interface ---------------------------------

    /**
     * Runs the scene task that matches the scene's load type.
     */
    public final void run() {
        // Waits for a frame that is being painted to end before the scene's images change.
        synchronized (scene) {
        }
        // Load types outside 0 to 7 fall through and the thread ends without loading anything.
        if (MenuScreen2.getLoadType(scene) == 0) {
            scene.loadMap();
        } else if (MenuScreen2.getLoadType(scene) == 1) {
            scene.loadSubwayScene();
        } else if (MenuScreen2.getLoadType(scene) == 2) {
            scene.loadMarket();
        } else if (MenuScreen2.getLoadType(scene) == 3) {
            scene.loadHospitalScene();
        } else if (MenuScreen2.getLoadType(scene) == 4) {
            scene.loadBankScene();
        } else if (MenuScreen2.getLoadType(scene) == 5) {
            scene.loadWarehouseScene();
        } else if (MenuScreen2.getLoadType(scene) == 6) {
            scene.loadVictoryScene();
        } else if (MenuScreen2.getLoadType(scene) == 7) {
            scene.loadGameOverScene();
        }
    }
}
