package dictionary.english.lcmdictfreekuroapp.model;

/**
 * Result callback of the interators: onSuccess with the result, onErrorNoNetwork when the work
 * needs a network and there is none.
 */
public interface LoadCallBackListenerOut<T> {
    void onSuccess(T objects);

    void onErrorNoNetwork(T objects);
}
