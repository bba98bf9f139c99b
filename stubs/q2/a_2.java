// Stand-in for Google Play services' Api.ApiOptions (R8 name; needs the Play services app).
package q2;

public interface a_2 {
}
