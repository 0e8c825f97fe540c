/*
 * Shared int codes; CODE_NONE and CODE_ERROR are the only negative values.
 */
package app.display;

public interface StatusCodes {

  int CODE_NONE = -1;
  int CODE_START = 1;
  int CODE_PAUSE = 2;
  int CODE_RESUME = 3;
  int CODE_FINISH = 4;
  int CODE_RETRY = 5;
  int CODE_ERROR = -2;

}
