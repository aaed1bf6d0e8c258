package com.zf.myzxing.camera;

import android.hardware.Camera;

/**
 * Opens a Camera.
 */
public interface OpenCameraInterface {

  /**
   * Returns the camera to use; implementations decide which one.
   */
  Camera open();

}
