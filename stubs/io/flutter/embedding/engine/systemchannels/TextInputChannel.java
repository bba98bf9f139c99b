// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.TextInputChannel (the Flutter
// engine is not served): only the client configuration and the editing state that Dart sends.
package io.flutter.embedding.engine.systemchannels;

public final class TextInputChannel {
  public static final class Configuration {
    public final Autofill autofill;

    public Configuration(Autofill autofill) {
      this.autofill = autofill;
    }

    public static final class Autofill {
      public final TextEditState editState;

      public Autofill(TextEditState editState) {
        this.editState = editState;
      }
    }
  }

  public static final class TextEditState {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final int composingStart;
    public final int composingEnd;

    /**
     * Stores any range unchecked, whereas Flutter's constructor throws IndexOutOfBoundsException
     * on an invalid selection or composing range.
     */
    public TextEditState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
      this.text = text;
      this.selectionStart = selectionStart;
      this.selectionEnd = selectionEnd;
      this.composingStart = composingStart;
      this.composingEnd = composingEnd;
    }
  }
}
