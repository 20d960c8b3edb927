package app.effect.list;

/**
 * A page of the album: a fragment listing one kind of saved file.
 */
public interface ListPage {
}
