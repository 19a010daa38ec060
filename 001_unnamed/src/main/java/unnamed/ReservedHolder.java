/*
 * Empty package-private class with a no-argument constructor and no state.
 */
package unnamed;

class ReservedHolder 
{
    ReservedHolder()
    {
        
    }
}
