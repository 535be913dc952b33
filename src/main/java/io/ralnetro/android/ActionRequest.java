package io.ralnetro.android;

/**
 * What a placement's content asks the app to do: a purchase or a reward.
 */
public interface ActionRequest {
}
