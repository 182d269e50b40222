/*
 * Checks that each action logs a refusal ending in the same hint before any composition exists. It
 * also checks that showing the fractal is still refused after creating but before generating. It
 * needs a fresh process because Principal is a singleton whose state the other tests change.
 */
package gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Roda no seu próprio processo (reuseForks=false): aqui nada criou uma composição ainda.
 */
public class RecusasTest {

    @Test
    public void recusaOsBotoesAntesDeCriarEMostrarFractalAntesDeGerar() {
        Janela janela = new Janela( "Composição Fractal" );
        String clique = "\nClique em \"Criar Nova Composição\"";

        Tela.clicar( janela, "Adicionar Nota" );
        Tela.mensagem( janela, "É preciso criar uma nova composição antes de poder adicionar as notas!" + clique );
        Tela.clicar( janela, "Visualizar o Construtor" );
        Tela.mensagem( janela, "É preciso criar uma nova composição antes de poder exibir o construtor!" + clique );
        Tela.clicar( janela, "Repetir" );
        Tela.mensagem( janela, "É preciso criar uma nova composição antes de poder repetir o construtor!" + clique );
        Tela.clicar( janela, "Gerar Composicao Fractal" );
        Tela.mensagem( janela, "É preciso criar uma nova composição antes de poder gerar um fractal!" + clique );

        Tela.clicar( janela, "Criar Nova Composição" );
        Tela.clicar( janela, "Mostrar Composicao Fractal" );
        Tela.mensagem( janela, "É preciso criar uma nova composição antes de poder exibir um fractal!" + clique );
        // Zero holds only because no earlier test in this process opened a piano roll.
        assertEquals( 0, Tela.pianoRollsAbertos() );
    }
}
